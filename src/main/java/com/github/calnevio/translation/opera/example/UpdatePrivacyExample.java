/*
 * Sets the API base from the opera.apiBase system property, with a default, then sets one privacy
 * option for a profile. InsertUpdatePrivacyOptionResponse.to returns a boolean result that is
 * printed; an OperaException prints its stack trace instead.
 */
package com.github.calnevio.translation.opera.example;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.InsertUpdatePrivacyOptionResponse;
import com.github.calnevio.translation.opera.model.NameID;
import com.github.calnevio.translation.opera.model.Privacy;

import java.text.ParseException;

abstract class UpdatePrivacyExample {
    public static void main (String[] args) throws ParseException {
        String baseUrl = System.getProperty("opera.apiBase", "https://203.0.113.20/pms");
        OperaTranslation.setApiBase(baseUrl);
        NameID
                .builder()
                .type("INTERNAL")
                .value("44811")
                .build();
        Privacy.builder().option(Privacy.PrivacyOptionType.Mail, true);
        try {
            // Arguments are the profile id as a string, the option type Email, and the value true
            // for that option.
            boolean result = InsertUpdatePrivacyOptionResponse.to(
                    "44811",
                    Privacy.PrivacyOptionType.Email,
                    true
            );
            System.out.println(result);
        } catch (OperaException e) {
            e.printStackTrace();
        }
    }
}
