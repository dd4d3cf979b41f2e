package org.milabex.TableModel;

/** Helpers for the replies of the database functions and the numbers shown on screen. */
public class Gutil {

    /** Splits a function's reply such as "0,125" into its parts: {"0", "125"}. */
    public String[] ConvertToArray(Object obj) {
        return obj.toString().split(",");
    }

    /** Takes the thousands separators off a displayed number: "1,250.50" gives "1250.50". */
    public String QuitarFormatNumer(String numero) {
        return numero.replace(",", "").trim();
    }
}
