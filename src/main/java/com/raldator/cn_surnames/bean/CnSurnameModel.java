/*
 * Gson fills these public fields by name, so they must match the JSON keys exactly: cn_surnames,
 * surname, p_first and d_first.
 */
package com.raldator.cn_surnames.bean;

import java.util.List;

/**
 * Gson model of assets/CnSurnamesData.json.
 */
public class CnSurnameModel {
    /**
     * This stays null when the JSON has no cn_surnames key, and calling size() on it would then
     * throw.
     */
    public List<CnSurname> cn_surnames;

    public List<CnSurname> getCn_surnames() {
        return cn_surnames;
    }

    /**
     * The class is static, so Gson can build it without an instance of the outer class.
     */
    public static class CnSurname {
        public String surname;
        /** pronunciation */
        public String p_first;
        /** details */
        public String d_first;

        public String getSurname() {
            return surname;
        }

        public String getP_first() {
            return p_first;
        }

        public String getD_first() {
            return d_first;
        }
    }
}
