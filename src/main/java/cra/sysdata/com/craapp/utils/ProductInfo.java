/*
 * Parcelable record of a module code, a premium flag and a label, plus the ProductType enum that
 * ties each module code to a named type. Parcel reading and writing must keep the same field
 * order: code, premium byte, label.
 */
package cra.sysdata.com.craapp.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductInfo implements Parcelable {
    private String moduleCode;
    private boolean premium;
    private String label;

    protected ProductInfo(Parcel in) {
        moduleCode = in.readString();
        // Premium travels as one byte, 1 or 0, and any non-zero byte reads as true.
        premium = in.readByte() != 0;
        label = in.readString();
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };

    public String getModuleCode() {
        return moduleCode;
    }

    public String getLabel() {
        return label;
    }

    public boolean isPremium() {
        return premium;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleCode);
        dest.writeByte((byte) (premium ? 1 : 0));
        dest.writeString(label);
    }

    public ProductInfo(String moduleCode, boolean premium, String label) {
        this.moduleCode = moduleCode;
        this.premium = premium;
        this.label = label;
    }

    public static enum ProductType {
        FAMILY("0057"),
        FAMILY_PREMIUM("1512"),
        HOME("0060"),
        HOME_PREMIUM("1061"),
        PERSON("0058"),
        SPORT("0510"),
        PET("0511"),
        SECOND_HOME("0061"),
        NATURAL_DISASTER("0031"),
        CYBER_RISK("0059"),
        NONE("");

        public final String code;

        ProductType(String code) {
            this.code = code;
        }

        /**
         * Scans all constants, ignoring case. A null or unknown code returns NONE, and an empty
         * string matches NONE itself. Example: "0511" returns PET.
         */
        public static ProductType fromCode(String code) {
            for (ProductType pt : values()) {
                if (pt.code.equalsIgnoreCase(code)) return pt;
            }
            return NONE;
        }
    }
}
