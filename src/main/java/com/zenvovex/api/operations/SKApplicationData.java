/*
 * Holds the app credentials, SDK version, session token and device details that every request
 * builder receives. SKApplication creates one instance and hands the same object to each of its
 * managers, so a token or screen size set here is seen by all of them. An empty or null user token
 * is what the login checks in those classes treat as "not logged in". The object can also travel
 * as a Parcelable, written and read field by field in one fixed order.
 */
package com.zenvovex.api.operations;

import android.os.Parcel;
import android.os.Parcelable;

public class SKApplicationData implements Parcelable {
	
	/**
	 * SKApplication data.
	 */
	private String applicationId = null;
	/**
	 * Only the five fields set by the public constructor come from the caller; the Parcel
	 * constructor overwrites every field, initializers included.
	 */
	private String applicationKey = null;
	private String applicationSecret= null;
	private String applicationVersion = null;
	private int distributorId = -1;
	
	/**
	 * SDK version.
	 */
	private String sdkVersion = "2.0.2.AND";
	
	/**
	 * User token.
	 */
	private String userToken = "";
	
	/**
	 * Screen parameters.
	 */
	private int screenWidth = -1;
	/**
	 * Width and height stay -1 until SKApplication.login stores the values passed to it, before
	 * any login request or dialog uses this object.
	 */
	private int screenHeight = -1;
	
	/**
	 * User agent.
	 */
	private String userAgent = null;

	private String deviceId = null;
	
	/**
	 * SKApplicationData constructor.
	 * @param applicationId SKApplication id.
	 * @param applicationKey SKApplication key.
	 * @param applicationSecret SKApplication secret key.
	 * @param applicationVersion SKApplication version.
	 * @param distributorId SKApplication distributor id.
	 */
	public SKApplicationData(String applicationId, String applicationKey, String applicationSecret, String applicationVersion, int distributorId) {
		this.applicationId = applicationId;
		this.applicationKey = applicationKey;
		this.applicationSecret = applicationSecret;
		this.applicationVersion = applicationVersion;
		this.distributorId = distributorId;	
	}
	
	/**
	 * Rebuilds an instance from a Parcel produced by writeToParcel, so both sides must agree on
	 * field order.
	 */
	public SKApplicationData(Parcel in) {
		readFromParcel(in);
	}


	/**************************************/
	/*** Getters and Setters methods. *****/
	/**************************************/
	
	public String getApplicationId() {
		return applicationId;
	}

	public String getApplicationKey() {
		return applicationKey;
	}

	public String getApplicationSecret() {
		return applicationSecret;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}
	
	public int getDistributorId() {
		return distributorId;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public String getUserToken() {
		return userToken;
	}

	public int getScreenWidth() {
		return screenWidth;
	}


	public int getScreenHeight() {
		return screenHeight;
	}
	
	
	public String getUserAgent() {
		return userAgent;
	}
	
	
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * A non-empty value makes the token checks in SKApplication and the managers pass; setting
	 * null or "" makes them all answer with the not-logged-in response again.
	 */
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}	
	
	
	/*******************************/
	/*** Parcelable interface. *****/
	/*******************************/

	@Override
	public int describeContents() {
		// Zero tells Android that the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel keeps no field names, so this order must match readFromParcel exactly; swapping
		// two writes or adding one on only one side shifts every later value.
		dest.writeString(applicationId);
		dest.writeString(applicationKey);
		dest.writeString(applicationSecret);
		dest.writeString(applicationVersion);
		dest.writeInt(distributorId);
		dest.writeString(sdkVersion);
		dest.writeString(userToken);
		dest.writeInt(screenWidth);
		dest.writeInt(screenHeight);
		dest.writeString(userAgent);
		dest.writeString(deviceId);
	}
	
	/**
	 * Android looks up this static field by the name CREATOR when it unparcels an
	 * SKApplicationData.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		
		@Override
		public SKApplicationData createFromParcel(Parcel in) {
			return new SKApplicationData(in);
		}
		
		@Override
		public SKApplicationData[] newArray(int size) {
			return new SKApplicationData[size];
		}
	};
	
	private void readFromParcel(Parcel in) {
		applicationId = in.readString();
		applicationKey = in.readString();		
		applicationSecret = in.readString();
		applicationVersion = in.readString();
		distributorId = in.readInt();
		// The sender's SDK version replaces the initializer value, so a copy keeps the version of
		// the object it came from.
		sdkVersion = in.readString();
		userToken = in.readString();
		screenWidth = in.readInt();
		screenHeight = in.readInt();
		userAgent = in.readString();
		deviceId = in.readString();
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
