/*
 * Holds the data for one guest who shares a reservation, filled through chained setters that
 * change and return the same instance. Lombok generates a getter for each field and a toString
 * over all of them. builder() and build() return the object being filled, so build() does no
 * checking or copying. Two setters alter their input: employmentStatus normalizes it through
 * StringUtils.parseYesNo and gender uppercases it. The rate plan code has no setter and is read
 * once at construction, and isEmployeeStatus reads the normalized employment value.
 */
package com.github.calnevio.translation.opera.model.arguments;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.utils.StringUtils;

import lombok.Getter;
import lombok.ToString;

import java.time.LocalDate;

@ToString
public class SharerArgs {
    /**
     * Set from OperaTranslation when each instance is created, so every sharer carries the
     * configured sharer rate code and no setter can replace it. A change to that configuration
     * reaches only instances created afterwards.
     */
    @Getter
    private final String ratePlanCode = OperaTranslation.getSharerRateCode();
    @Getter
    private LocalDate startDate;
    @Getter
    private LocalDate endDate;
    @Getter
    private String firstName;
    @Getter
    private String lastName;
    @Getter
    private String salutation;
    @Getter
    private String mainGuest;
    @Getter
    private String passportNo;
    @Getter
    private String passportImage;
    @Getter
    private String nationality;
    @Getter
    private String dob;
    @Getter
    private String email;
    @Getter
    private String emailSubscription;
    @Getter
    private String visitPurpose;
    @Getter
    private String employmentStatus;
    @Getter
    private String workPassNo;
    @Getter
    private String employerName;
    @Getter
    private String employerContactNo;
    @Getter
    private String gender;

    public static SharerArgs builder() {
        return new SharerArgs();
    }

    public SharerArgs build() {
        return this;
    }

    public SharerArgs startDate(LocalDate startDate) {
        this.startDate = startDate;
        return this;
    }

    public SharerArgs endDate(LocalDate endDate) {
        this.endDate = endDate;
        return this;
    }

    public SharerArgs firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public SharerArgs lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public SharerArgs salutation(String salutation) {
        this.salutation = salutation;
        return this;
    }

    public SharerArgs mainGuest(String mainGuest) {
        this.mainGuest = mainGuest;
        return this;
    }

    public SharerArgs passportNo(String passportNo) {
        this.passportNo = passportNo;
        return this;
    }

    public SharerArgs passportImage(String passportImage) {
        this.passportImage = passportImage;
        return this;
    }

    public SharerArgs nationality(String nationality) {
        this.nationality = nationality;
        return this;
    }

    public SharerArgs dob(String dob) {
        this.dob = dob;
        return this;
    }

    public SharerArgs email(String email) {
        this.email = email;
        return this;
    }

    public SharerArgs emailSubscription(String emailSubscription) {
        this.emailSubscription = emailSubscription;
        return this;
    }

    public SharerArgs visitPurpose(String visitPurpose) {
        this.visitPurpose = visitPurpose;
        return this;
    }

    public SharerArgs employmentStatus(String employmentStatus) {
        // Stores whatever StringUtils.parseYesNo returns rather than the raw text, so
        // isEmployeeStatus compares against that normalized form.
        this.employmentStatus = StringUtils.parseYesNo(employmentStatus);
        return this;
    }

    /**
     * True only when the stored value is exactly "Y". Null, empty or any other value, including
     * lowercase "y", gives false.
     */
    public boolean isEmployeeStatus() {
        if (employmentStatus == null || employmentStatus.isEmpty()) return false;
        return employmentStatus.equals("Y");
    }

    public SharerArgs workPassNo(String workPassNo) {
        this.workPassNo = workPassNo;
        return this;
    }

    public SharerArgs employerName(String employerName) {
        this.employerName = employerName;
        return this;
    }

    public SharerArgs employerContactNo(String employerContactNo) {
        this.employerContactNo = employerContactNo;
        return this;
    }

    public SharerArgs gender(String gender) {
        // Null or empty input keeps the previous gender. Any other value is uppercased with the
        // default locale, so "f" is stored as "F".
        if (gender == null || gender.isEmpty()) return this;
        this.gender = gender.toUpperCase();
        return this;
    }
}
