/*
 * A Parcelable value carried in the item lists passed to and from the deduction screen; name and
 * amount are fixed, and only selected can change after construction.
 */
package com.brivono.citypicker.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One special additional deduction: its name, monthly amount and whether it is chosen. */
public class ExpenseItem implements Parcelable {

    private final String name;
    private final int amount;
    private boolean selected;

    public ExpenseItem(String name, int amount, boolean selected) {
        this.name = name;
        this.amount = amount;
        this.selected = selected;
    }

    protected ExpenseItem(Parcel in) {
        // Reads in the order writeToParcel writes, name, amount, then the selected byte; changing
        // one order without the other garbles the fields.
        this(in.readString(), in.readInt(), in.readByte() != 0);
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(amount);
        // The flag is written as one byte, 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable mechanism looks up this field to rebuild items, including arrays through
     * newArray.
     */
    public static final Creator<ExpenseItem> CREATOR = new Creator<ExpenseItem>() {
        @Override
        public ExpenseItem createFromParcel(Parcel in) {
            return new ExpenseItem(in);
        }

        @Override
        public ExpenseItem[] newArray(int size) {
            return new ExpenseItem[size];
        }
    };
}
