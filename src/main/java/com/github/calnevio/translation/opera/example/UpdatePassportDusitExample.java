/*
 * Sets the API base from the opera.apiBase system property, with a default, then sends a passport
 * update for the profile identified by a NameID. The NameID has type INTERNAL and a fixed value,
 * and the passport carries only a document number. The response is printed; an OperaException
 * prints its stack trace instead.
 */
package com.github.calnevio.translation.opera.example;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.NameID;
import com.github.calnevio.translation.opera.model.Passport;
import com.github.calnevio.translation.opera.model.UpdatePassportResponse;

import java.text.ParseException;

abstract class UpdatePassportDusitExample {
    public static void main (String[] args) throws ParseException {
        String baseUrl = System.getProperty("opera.apiBase", "https://203.0.113.20/pms");
        OperaTranslation.setApiBase(baseUrl);
        // The update is addressed by this type and value pair rather than by a reservation number.
        NameID nameID = NameID
                .builder()
                .type("INTERNAL")
                .value("38316")
                .build();
        Passport passport = Passport
                .builder()
                .documentNumber("E12345678")
                .build();
        try {
            UpdatePassportResponse resp = UpdatePassportResponse.updatePassport(nameID, passport);
            System.out.println(resp);
        } catch (OperaException e) {
            e.printStackTrace();
        }
    }
}
