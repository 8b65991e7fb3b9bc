/*
 * Holds one row of the ringtone list: its kind, display name, raw sound resource id, duration
 * text, position in the list and the number shown for the row. It flattens the kind, name, sound
 * id, duration and position into a Parcel. The nested enum maps each kind to a fixed integer so
 * the kind can travel through the parcel as an int. The Parcel constructor must read fields in
 * exactly the order that writeToParcel writes them.
 */
package com.meldeto;

import android.os.Parcel;
import android.os.Parcelable;

public class RingtoneItem implements Parcelable {

    /**
     * Row kinds; the integer codes are what writeToParcel stores, so the codes and fromInteger
     * must change together.
     */
    public enum ItemType {

        FreeRingtone(1), PremiumRingtone(2), MoreApps(3), NativeAdItemType(4);

        private int value;

        ItemType(int Value) {
            this.value = Value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Inverse of getValue: 1 to 4 map back to their constant, and any other value, including
         * 0, returns null.
         */
        public static ItemType fromInteger(int Value) {
            switch (Value) {
                case 1:
                    return FreeRingtone;
                case 2:
                    return PremiumRingtone;
                case 3:
                    return MoreApps;
                case 4:
                    return NativeAdItemType;


            }
            return null;
        }
    }

    ItemType itemType;
    int soundFileR_ID;
    String ringtoneName, ringtoneDuration;
    int ringtoneNumLabel;

    int positionInList;

    public RingtoneItem() {

    }

    /**
     * Usually reached through RingtoneItemBuilder, which fills every argument the caller did not
     * set with a default.
     */
    public RingtoneItem(ItemType ItemType,  String ringtoneName, int soundFileR_ID, int ImageNormalStateFileR_ID, int ImagePressedStateFileR_ID,
                        String ringtoneDuration, int positionInList, int ringtoneNumLabel) {

        itemType = ItemType;
        this.ringtoneName = ringtoneName;
        this.soundFileR_ID = soundFileR_ID;
        this.ringtoneDuration = ringtoneDuration;
        this.positionInList = positionInList;
        this.ringtoneNumLabel = ringtoneNumLabel;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public int getSoundFileR_ID() {
        return soundFileR_ID;
    }

    public String getRingtoneDuration() {
        return ringtoneDuration;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }

    public void setSoundFileR_ID(int soundFileR_ID) {
        this.soundFileR_ID = soundFileR_ID;
    }

    public void setRingtoneDuration(String ringtoneDuration) {
        this.ringtoneDuration = ringtoneDuration;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public int getRingtoneNumLabel() {
        return ringtoneNumLabel;
    }

    public void setRingtoneNumLabel(int ringtoneNumLabel) {
        this.ringtoneNumLabel = ringtoneNumLabel;
    }

    /**
     * Reads in the same order writeToParcel writes: int, string, int, string, int. A kind code
     * outside 1 to 4 leaves itemType null.
     */
    public RingtoneItem(Parcel in) {
        itemType = ItemType.fromInteger(in.readInt());
        ringtoneName = in.readString();
        soundFileR_ID = in.readInt();
        ringtoneDuration = in.readString();
        positionInList = in.readInt();
    }

    /**
     * Required by Parcelable so that the platform can rebuild single items and arrays from a
     * Parcel through the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        public RingtoneItem createFromParcel(Parcel in) {
            return new RingtoneItem(in);
        }

        public RingtoneItem[] newArray(int size) {
            return new RingtoneItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // itemType must be set here, since an item made with the empty constructor has a null
        // itemType and getValue would throw NullPointerException.
        dest.writeInt(itemType.getValue());
        dest.writeString(ringtoneName);
        dest.writeInt(soundFileR_ID);
        dest.writeString(ringtoneDuration);
        dest.writeInt(positionInList);
    }
}
