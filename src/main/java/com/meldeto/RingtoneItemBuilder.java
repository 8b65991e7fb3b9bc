/*
 * Collects the values for a RingtoneItem through chained setters, each of which returns the
 * builder itself. createRingtoneItem then hands all the values to the full RingtoneItem
 * constructor. Any value that is not set keeps its default, so the adapter can build ad and
 * more-apps rows by setting only the kind and the position.
 */
package com.meldeto;

import com.meldeto.RingtoneItem.ItemType;

public class RingtoneItemBuilder {

    /**
     * The defaults describe a free ringtone with an empty name, -1 for each resource id, "--:--"
     * as the duration, and 0 for position and label. A built item therefore never holds a null
     * name or duration.
     */
    private ItemType itemType = ItemType.FreeRingtone;
    private String ringtoneName = "";
    private int soundFileR_id = -1;
    private int imageNormalStateFileR_id = -1;
    private int imagePressedStateFileR_id = -1;
    private String ringtoneDuration = "--:--";
    private int positionInList = 0;
    private int ringtoneNumLabel = 0;


    public RingtoneItemBuilder() {

    }


    public RingtoneItemBuilder setItemType(ItemType itemType) {
        this.itemType = itemType;
        return this;
    }

    public RingtoneItemBuilder setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
        return this;
    }

    public RingtoneItemBuilder setSoundFileR_ID(int soundFileR_id) {
        this.soundFileR_id = soundFileR_id;
        return this;
    }


    public RingtoneItemBuilder setImageNormalStateFileR_ID(int imageNormalStateFileR_id) {
        this.imageNormalStateFileR_id = imageNormalStateFileR_id;
        return this;
    }

    public RingtoneItemBuilder setImagePressedStateFileR_ID(int imagePressedStateFileR_id) {
        this.imagePressedStateFileR_id = imagePressedStateFileR_id;
        return this;
    }


    public RingtoneItemBuilder setRingtoneDuration(String ringtoneDuration) {
        this.ringtoneDuration = ringtoneDuration;
        return this;
    }

    public RingtoneItemBuilder setRingtonePositionInList(int positionInList) {
        this.positionInList = positionInList;
        return this;
    }

    public RingtoneItemBuilder setRingtoneNumLabel(int ringtoneNumLabel) {
        this.ringtoneNumLabel = ringtoneNumLabel;
        return this;
    }

    /**
     * Can be called more than once; each call makes a new item from the values current at that
     * moment, so one builder can produce several similar rows.
     */
    public RingtoneItem createRingtoneItem() {

        return new RingtoneItem(itemType, ringtoneName, soundFileR_id, imageNormalStateFileR_id, imagePressedStateFileR_id, ringtoneDuration, positionInList,ringtoneNumLabel);

    }

    // Getter methods

    public ItemType getItemType() {
        return itemType;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public int getSoundFileR_id() {
        return soundFileR_id;
    }

    public int getImageNormalStateFileR_id() {
        return imageNormalStateFileR_id;
    }

    public int getImagePressedStateFileR_id() {
        return imagePressedStateFileR_id;
    }


}
