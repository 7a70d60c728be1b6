/*
 * Holds one app update notice as plain mutable fields with paired accessors: a version identifier,
 * the update text, the target version, and two integer settings for the update selector. It has no
 * logic, and implementing Serializable lets the whole record pass through Java serialization.
 */
package com.syvavel.user.been;

import java.io.Serializable;

public class UpApp implements Serializable {
	//版本标识
	private String versionId;
	//选择器类型
	private int isUpdateType;
	//标识选择器是否显示
	private int isUpdate;
	//更新内容
	private String content;
	//升级目标版本
	private String targetVersion;

	public void setVersionId(String versionId){this.versionId=versionId;}
	public String getVersionId(){return versionId;}

	public void setIsUpdateType(int isUpdateType){
		this.isUpdateType=isUpdateType;
	}
	public int getIsUpdateType(){
		return isUpdateType;
	}

	public void setIsUpdate(int isUpdate){
		this.isUpdate=isUpdate;
	}
	public int getIsUpdate(){
		return isUpdate;
	}

	public void setContent(String content){
		this.content=content;
	}
	public String getContent(){
		return content;
	}

	public void setTargetVersion(String targetVersion){
		this.targetVersion=targetVersion;
	}
	public String getTargetVersion(){
		return targetVersion;
	}

}
