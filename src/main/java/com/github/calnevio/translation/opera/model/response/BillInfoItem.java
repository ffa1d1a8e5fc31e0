/*
 * Holds one dated, named amount of a bill, set through chained setters that each return the same
 * instance, while build just returns it; from converts an array of invoice bill items into these,
 * one per item in the same order.
 */
package com.github.calnevio.translation.opera.model.response;

import com.github.calnevio.translation.opera.model.Invoice;
import com.google.gson.annotations.SerializedName;
import lombok.EqualsAndHashCode;
import lombok.Getter;

import java.time.LocalDate;
import java.util.Date;

@Getter
@EqualsAndHashCode
public class BillInfoItem
{
    @SerializedName(value = "date")
    private LocalDate date;

    @SerializedName(value = "itemName")
    private String itemName;

    @SerializedName(value = "amount")
    private double amount;

    public static BillInfoItem builder() {
        return new BillInfoItem();
    }

    public BillInfoItem build() {
        return this;
    }

    public BillInfoItem date(LocalDate date) {
        this.date = date;
        return this;
    }

    public BillInfoItem date(Date date) {
        if(date == null) {
            return this;
        }
        // Converts through java.sql.Date, so the day comes from the epoch milliseconds read in the
        // JVM's default time zone; a null date leaves the field unchanged.
        this.date = new java.sql.Date(date.getTime()).toLocalDate();
        return this;
    }

    public BillInfoItem itemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public BillInfoItem amount(double amount) {
        this.amount = amount;
        return this;
    }

    protected static BillInfoItem[] from(Invoice.BillItem[] billItems)
    {
        // A null input yields null rather than an empty array, and BillInfo stores that as its
        // items.
        if(billItems == null) {
            return null;
        }
        var n = billItems.length;
        var bills = new BillInfoItem[n];
        for (int i = 0; i < n; i++) {
            var billItem = billItems[i];
            // An item with no amount object gets 0.0 instead of failing.
            var amountTot = 0.0;
            var amount = billItem.getAmount();
            if(amount != null) {
                amountTot = amount.getValue();
            }
            bills[i] = BillInfoItem.builder()
                    .date(billItem.getDate())
                    .itemName(billItem.getDescription())
                    .amount(amountTot)
                    .build();
        }
        return bills;
    }
}
