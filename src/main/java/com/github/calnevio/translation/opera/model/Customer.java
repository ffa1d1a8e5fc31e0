/*
 * Builds the identity part of a guest profile: a person name, a government ID list, and birthDate
 * and gender written as attributes. Each setter returns the same instance for chaining. The
 * overloads take either typed values (LocalDate, the Gender enum) or raw strings, and the typed
 * ones are turned into strings before they are stored. CreateBookingResponse uses the string forms
 * for the name parts, the passport number and the date of birth.
 */
package com.github.calnevio.translation.opera.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@XmlAccessorType(XmlAccessType.FIELD)
public class Customer {

    /**
     * transient also keeps the formatter out of the field-based XML binding; the pattern pads the
     * month and day to two digits, so month 3 and day 5 are written as 03 and 05 after a
     * four-digit year.
     */
    private transient DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    @XmlElement(name = "PersonName", namespace = "http://webservices.micros.com/og/4.3/Name/")
    private PersonName personName;

    @XmlElement(name = "GovernmentIDList", namespace = "http://webservices.micros.com/og/4.3/Name/")
    private GovernmentIDList governmentIDList;

    @XmlAttribute
    private String birthDate;

    @XmlAttribute
    private String gender;

    /**
     * Default Constructor
     */
    public Customer() {
        // Default Constructor
    }

    public static Customer builder() {
        return new Customer();
    }

    public Customer build() {
        return this;
    }

    public Customer personName(PersonName personName) {
        this.personName = personName;
        return this;
    }

    /**
     * A null date keeps any earlier birth date in place instead of clearing it.
     */
    public Customer birthDate(LocalDate birthDate) {
        if (birthDate == null)
            return this;

        this.birthDate = birthDate.format(this.formatter);
        return this;
    }

    /**
     * Stores the string unchanged with no format check, so to match what the LocalDate overload
     * produces, the caller has to supply the yyyy-MM-dd form.
     */
    public Customer birthDate(String birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    /**
     * Stores the constant's name, so Gender.FEMALE becomes FEMALE; null keeps the previous value.
     */
    public Customer gender(Customer.Gender gender) {
        if (gender == null)
            return this;

        this.gender = gender.toString();
        return this;
    }

    /**
     * Null or empty input is ignored; any other text is upper-cased, so "male" becomes MALE, the
     * same form the enum overload gives.
     */
    public Customer gender(String gender) {
        if (gender == null || gender.isEmpty())
            return this;

        this.gender = gender.toUpperCase();
        return this;
    }

    public Customer governmentIDList(GovernmentIDList governmentIDList) {
        this.governmentIDList = governmentIDList;
        return this;
    }

    /**
     * Replaces any existing ID list with a new one that holds a single PASSPORT entry for the
     * number, which is passed on as given.
     */
    public Customer passportGovernment(String passportNo) {

        this.governmentIDList = GovernmentIDList.builder()
                .governmentIDs("PASSPORT", passportNo)
                .build();
        return this;
    }

    /**
     * Replaces the whole person name, and each part is passed through to PersonName as given.
     */
    public Customer personName(String nameTitle, String firstName, String lastName) {

        this.personName = PersonName.builder()
                .nameTitle(nameTitle)
                .firstName(firstName)
                .lastName(lastName)
                .build();

        return this;
    }

    public DateTimeFormatter getFormatter() {
        return formatter;
    }

    public PersonName getPersonName() {
        return personName;
    }

    public GovernmentIDList getGovernmentIDList() {
        return governmentIDList;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getGender() {
        return gender;
    }

    public enum Gender {
        MALE,
        FEMALE;
    }
}
