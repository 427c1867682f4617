/*
 * Holds one record linking a file path to an app, a package and a garbage type and name, with
 * getters, setters and Parcelable support so it can travel in an Intent or Bundle. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them: id, appName, pkgName,
 * garbageType, garbageName, filePath. Reordering one side without the other would shift values
 * into the wrong fields.
 */
package com.zeus.garbage.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class DbGarbagePathEntity implements Parcelable {

    private long id;
    private String appName;
    private String pkgName;
    private String garbageType;
    private String garbageName;
    private String filePath;

    /**
     * Leaves id at 0 and every string field null.
     */
    public DbGarbagePathEntity() {
    }

    public DbGarbagePathEntity(Parcel in) {
        id = in.readLong();
        appName = in.readString();
        pkgName = in.readString();
        garbageType = in.readString();
        garbageName = in.readString();
        filePath = in.readString();
    }

    /**
     * Parcelable requires a static field with exactly this name; the system looks it up to rebuild
     * single instances and typed arrays.
     */
    public static final Creator<DbGarbagePathEntity> CREATOR = new Creator<DbGarbagePathEntity>() {
        @Override
        public DbGarbagePathEntity createFromParcel(Parcel in) {
            return new DbGarbagePathEntity(in);
        }

        @Override
        public DbGarbagePathEntity[] newArray(int size) {
            return new DbGarbagePathEntity[size];
        }
    };

    public String getAppName() {
        return appName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getGarbageName() {
        return garbageName;
    }

    public String getGarbageType() {
        return garbageType;
    }

    public long getId() {
        return id;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setAppName(final String appName) {
        this.appName = appName;
    }

    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    public void setGarbageName(final String garbageName) {
        this.garbageName = garbageName;
    }

    public void setGarbageType(final String garbageType) {
        this.garbageType = garbageType;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setPkgName(final String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public String toString() {
        // The label is CleanGarbageEntity, not this class's name, so log output shows that label.
        return "CleanGarbageEntity{" +
            "id=" + id +
            ", appName='" + appName + '\'' +
            ", pkgName='" + pkgName + '\'' +
            ", garbageType='" + garbageType + '\'' +
            ", garbageName='" + garbageName + '\'' +
            ", filePath='" + filePath + '\'' +
            '}';
    }

    @Override
    public int describeContents() {
        // 0 because nothing written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(appName);
        parcel.writeString(pkgName);
        parcel.writeString(garbageType);
        parcel.writeString(garbageName);
        parcel.writeString(filePath);
    }
}
