/*
 * Describes one person entry for the roster lists of EpidemicReportDto: address region ids and
 * names, identity and contact text, and int flags. It implements Parcelable so entries can be
 * passed through an Android Parcel. writeToParcel writes the eighteen fields in a fixed order, and
 * the protected Parcel constructor reads them back in that same order. CREATOR exposes that
 * constructor to the framework.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class PeopleRosterDto implements Parcelable {

    /**
     * adressType, sex and the isNucleic, isObservation and isReturn flags are plain ints with no
     * range check, and each defaults to 0 when never set.
     */
    private int adressType;
    private int age;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int areaId;
    private String areaName;
    private String cardNum;
    private String health;
    private int isNucleic;
    private int isObservation;
    private int isReturn;
    private String leaveAdress;
    private String name;
    private String nucleicImage;
    private String phone;
    private int sex;


    public int getAdressType() {
        return adressType;
    }

    public void setAdressType(int adressType) {
        this.adressType = adressType;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public int getIsNucleic() {
        return isNucleic;
    }

    public void setIsNucleic(int isNucleic) {
        this.isNucleic = isNucleic;
    }

    public int getIsObservation() {
        return isObservation;
    }

    public void setIsObservation(int isObservation) {
        this.isObservation = isObservation;
    }

    public int getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }

    public String getLeaveAdress() {
        return leaveAdress;
    }

    public void setLeaveAdress(String leaveAdress) {
        this.leaveAdress = leaveAdress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNucleicImage() {
        return nucleicImage;
    }

    public void setNucleicImage(String nucleicImage) {
        this.nucleicImage = nucleicImage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the case the describeContents
     * bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels carry no field names, so this write order is the format: each writeInt or
     * writeString must line up with the matching read in the Parcel constructor. Inserting or
     * reordering a field in only one of the two shifts every later value, for example reading
     * cityName where provinceId is expected.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.adressType);
        dest.writeInt(this.age);
        dest.writeInt(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
        dest.writeInt(this.areaId);
        dest.writeString(this.areaName);
        dest.writeString(this.cardNum);
        dest.writeString(this.health);
        dest.writeInt(this.isNucleic);
        dest.writeInt(this.isObservation);
        dest.writeInt(this.isReturn);
        dest.writeString(this.leaveAdress);
        dest.writeString(this.name);
        dest.writeString(this.nucleicImage);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
    }

    /**
     * The public empty constructor lets callers build an entry and fill it through setters,
     * leaving ints at 0 and Strings null until set.
     */
    public PeopleRosterDto() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A null String written by writeString comes
     * back as null from readString, so unset names survive the round trip unchanged.
     */
    protected PeopleRosterDto(Parcel in) {
        this.adressType = in.readInt();
        this.age = in.readInt();
        this.provinceId = in.readInt();
        this.provinceName = in.readString();
        this.cityId = in.readInt();
        this.cityName = in.readString();
        this.areaId = in.readInt();
        this.areaName = in.readString();
        this.cardNum = in.readString();
        this.health = in.readString();
        this.isNucleic = in.readInt();
        this.isObservation = in.readInt();
        this.isReturn = in.readInt();
        this.leaveAdress = in.readString();
        this.name = in.readString();
        this.nucleicImage = in.readString();
        this.phone = in.readString();
        this.sex = in.readInt();
    }

    /**
     * The framework looks up this static CREATOR field to rebuild instances, and createFromParcel
     * delegates to the protected constructor, which callers outside the package cannot reach
     * directly.
     */
    public static final Creator<PeopleRosterDto> CREATOR = new Creator<PeopleRosterDto>() {
        @Override
        public PeopleRosterDto createFromParcel(Parcel source) {
            return new PeopleRosterDto(source);
        }

        @Override
        public PeopleRosterDto[] newArray(int size) {
            return new PeopleRosterDto[size];
        }
    };
}
