/*
 * Plain serializable bean for the member's account, profile, session and IM fields, read and
 * written through unchecked getters and setters, so any field may be null or at its Java default.
 * The sid and adSId set here are read by BaseGrpcController.buildBaseRequest to fill the sid and
 * token of every gRPC request, using empty strings for null. The instance it reads comes from the
 * application object.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

/**
 * The logged-in member: the answer of login and registration (state 1 on success, else errorInfo)
 * and the row kept in RHLOGINUSER_HL_V1 for a remembered login.
 */
public class UserInfo implements Serializable {
	/**
	 * Keeps Java serialization of this class stable: fields may be added without changing it, but
	 * changing this number makes objects serialized earlier fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A Long, not a long, so an unset id is null rather than 0; unboxing it into a long while it
	 * is null throws NullPointerException.
	 */
	private Long id;
	private String name;
	private String pwd;
	private String email;
	private String logintime;
	private boolean remember;
	private String userface;
	private String loginAccountType;
	/**
	 * Sent as the sid of each gRPC BaseRequest; null becomes an empty string there.
	 */
	private String sid;
	/**
	 * Sent as the token of each gRPC BaseRequest, not as an sid, whatever the name suggests; null
	 * becomes an empty string.
	 */
	private String adSId;
	private String mobile;
	private String title;
	private String company;
	private String location;
	private boolean imValid;
	/**
	 * The int fields such as imId, prov, city and accountType read 0 when never set, so 0 cannot
	 * be told apart from a missing value.
	 */
	private int imId;
	private String imPwd;
	private int prov;
	private int city;
	private String industry;
	private int accountType;
	private boolean realName;
	/**
	 * Defaults to 0, which is not the success value, so a bean never filled by an answer reads as
	 * a failed one.
	 */
	private int state;
	private String errorInfo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLogintime() {
		return logintime;
	}

	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}

	public boolean isRemember() {
		return remember;
	}

	public void setRemember(boolean remember) {
		this.remember = remember;
	}

	public String getUserface() {
		return userface;
	}

	public void setUserface(String userface) {
		this.userface = userface;
	}

	public String getLoginAccountType() {
		return loginAccountType;
	}

	public void setLoginAccountType(String loginAccountType) {
		this.loginAccountType = loginAccountType;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getAdSId() {
		return adSId;
	}

	public void setAdSId(String adSId) {
		this.adSId = adSId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isImValid() {
		return imValid;
	}

	public void setImValid(boolean imValid) {
		this.imValid = imValid;
	}

	public int getImId() {
		return imId;
	}

	public void setImId(int imId) {
		this.imId = imId;
	}

	public String getImPwd() {
		return imPwd;
	}

	public void setImPwd(String imPwd) {
		this.imPwd = imPwd;
	}

	public int getProv() {
		return prov;
	}

	public void setProv(int prov) {
		this.prov = prov;
	}

	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public boolean isRealName() {
		return realName;
	}

	public void setRealName(boolean realName) {
		this.realName = realName;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
}
