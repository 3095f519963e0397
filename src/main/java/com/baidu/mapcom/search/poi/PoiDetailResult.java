/*
 * Holds the details of one point of interest as a search result and carries them across an Android
 * Parcel. The Parcel constructor and writeToParcel walk the same twenty-four fields in the same
 * order. CREATOR routes unmarshalling to that constructor, so the two field lists must be changed
 * together.
 */
package com.baidu.mapcom.search.poi;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.core.SearchResult;

public class PoiDetailResult extends SearchResult implements Parcelable {
	
	int typeCode;

    String uid;

    public String name;

    public LatLng location;

    public String address;

    public String phone;

    public String postCode;

    public String province;

    public String city;

    public String area;

    public double overallRating;
    
    public double tasteRating;
    
    public double environmentRating;
    
    public double serviceRating;
    
    private double facilityRating;
    
    public double averagePrice;
    
    public double hygieneRating;
    
    private double ratingTotal;
    
    public int commentCount;
    
    private int favoriteCount;
    
    public int shareCount;
    
    public int photoCount;
    
    public int grade;
    
    public String detailUrl;
	
	/**
	 * Reads fields back in exactly the order writeToParcel wrote them: one int, nine values up to
	 * area (eight strings plus the location), eight doubles, five ints and then the detail URL.
	 * Adding, dropping or reordering one read shifts every later field; for example, a missing
	 * readInt here would make uid consume the bytes written for typeCode.
	 */
	protected PoiDetailResult(Parcel in) {
		
		typeCode = in.readInt();
        uid = in.readString();
        name = in.readString();
        // location goes through writeValue and readValue, which tag the value with its kind. A
        // null location is therefore written as a null tag and comes back as null, and the cast is
        // needed because readValue returns Object.
        location = (LatLng) in.readValue(LatLng.class.getClassLoader());
        address = in.readString();
        phone = in.readString();
        postCode = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        overallRating = in.readDouble();
        tasteRating = in.readDouble();
        environmentRating = in.readDouble();
        serviceRating = in.readDouble();
        facilityRating = in.readDouble();
        averagePrice = in.readDouble();
        hygieneRating = in.readDouble();
        ratingTotal = in.readDouble();
        commentCount = in.readInt();
        favoriteCount = in.readInt();
        shareCount = in.readInt();
        photoCount = in.readInt();
        grade = in.readInt();
        detailUrl = in.readString();
	}

	/**
	 * Returns 0 because no field here is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Private fields such as facilityRating, ratingTotal and favoriteCount are written as
		// well, so they survive the round trip even though outside code cannot read them directly.
		dest.writeInt(this.typeCode);
		dest.writeString(this.uid);
		dest.writeString(this.name);
		dest.writeValue(this.location);
		dest.writeString(this.address);
		dest.writeString(this.phone);
		dest.writeString(this.postCode);
		dest.writeString(this.province);
		dest.writeString(this.city);
		dest.writeString(this.area);
		dest.writeDouble(this.overallRating);
		dest.writeDouble(this.tasteRating);
		dest.writeDouble(this.environmentRating);
		dest.writeDouble(this.serviceRating);
		dest.writeDouble(this.facilityRating);
		dest.writeDouble(this.averagePrice);
		dest.writeDouble(this.hygieneRating);
		dest.writeDouble(this.ratingTotal);
		dest.writeInt(this.commentCount);
		dest.writeInt(this.favoriteCount);
		dest.writeInt(this.shareCount);
		dest.writeInt(this.photoCount);
		dest.writeInt(this.grade);
		dest.writeString(this.detailUrl);

	}
	
	/**
	 * Android looks up this static CREATOR field by name when unmarshalling. createFromParcel
	 * delegates to the Parcel constructor, and newArray returns an array of the requested size
	 * filled with nulls.
	 */
	public static final Parcelable.Creator<PoiDetailResult> CREATOR = new Parcelable.Creator<PoiDetailResult>() {
        @Override
        public PoiDetailResult createFromParcel(Parcel source) {
            return new PoiDetailResult(source);
        }

        @Override
        public PoiDetailResult[] newArray(int size) {
            return new PoiDetailResult[size];
        }
    };

}
