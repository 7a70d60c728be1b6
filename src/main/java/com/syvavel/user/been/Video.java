/*
 * Represents one video in an album for list display: its identity, album link, text, media URL,
 * counters, timestamps and per-viewer state such as the like flag. Besides plain accessors it
 * derives a short play-count label. It implements the adapter library's MultiItemEntity, so a
 * multi-type list adapter can ask each item for its view type, which is always 0 here.
 * Serializable lets instances travel through Java serialization, but the static Fileurl is not
 * part of that state.
 */
package com.syvavel.user.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 视频内容区(Video)实体类
 *
 */
public class Video implements MultiItemEntity,Serializable {
	//主键
	private String id;
	//视频专辑id
	private String videoAlbumId;
	//专辑名称
	private String videoAlbumName="";
	//视频序号
	private int videoNumber;
	//视频标题
	private String videoTitle;
	//视频标题logo
	private String videoLogo;
	//视频文案
	private String videoContent;
	//视频链接
	private String videoUrl;
	//视频时长
	private String videoTime;
	//视频标签
	private String videoLabel;
	//视频关键字
	private String videoKeyWords;
	//视频上线状态
	private int videoOnline;
	//视频总播放量
	private int videoTotalView;
	//视频总分享量
	private int videoTotalShare;
	//视频总评论量
	private int videoTotalComment;
	//视频上线时间
	private Date videoReleaseTime;
	//创建时间
	private Date videoCreateTime;
	//创建者id
	private String videoCreateId;
	//修改时间
	private Date videoUpdateTime;
	//修改者id
	private String videoUpdateId;
	//视频总点赞量
	private int videoLike;
	/**
	 * Static and public, so one value is shared by every Video instance and any code can reassign
	 * it; because it is static, Java serialization skips it.
	 */
	public static String Fileurl = "";
	/**
	 * Defaults to false and is read through isfalse(); no other method in this class sets or reads
	 * it.
	 */
	private boolean isfalse = false;
	//视频类型
	private int videoType;
	//是否点赞
	private int isLike;

	public int getIsLike() {
		return isLike;
	}

	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}

	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public boolean isfalse() {
		return isfalse;
	}

	public void setIsfalse(boolean isfalse) {
		this.isfalse = isfalse;
	}

	public void setId(String id){this.id=id;}
	public String getId(){return id;}

	public void setVideoAlbumId(String videoAlbumId){this.videoAlbumId=videoAlbumId;}
	public String getVideoAlbumId(){return videoAlbumId;}

	public void setVideoNumber(int videoNumber){this.videoNumber=videoNumber;}
	public int getVideoNumber(){return videoNumber;}

	public void setVideoTitle(String videoTitle){this.videoTitle=videoTitle;}
	public String getVideoTitle(){return videoTitle;}

	public void setVideoLogo(String videoLogo){this.videoLogo=videoLogo;}
	public String getVideoLogo(){return videoLogo;}

	public void setVideoContent(String videoContent){this.videoContent=videoContent;}
	public String getVideoContent(){return videoContent;}

	public void setVideoUrl(String videoUrl){this.videoUrl=videoUrl;}
	public String getVideoUrl(){return videoUrl;}

	public void setVideoTime(String videoTime){this.videoTime=videoTime;}
	public String getVideoTime(){return videoTime;}

	public void setVideoLabel(String videoLabel){this.videoLabel=videoLabel;}
	public String getVideoLabel(){return videoLabel;}

	public void setVideoKeyWords(String videoKeyWords){this.videoKeyWords=videoKeyWords;}
	public String getVideoKeyWords(){return videoKeyWords;}

	public void setVideoOnline(int videoOnline){this.videoOnline=videoOnline;}
	public int getVideoOnline(){return videoOnline;}

	public void setVideoTotalView(int videoTotalView){this.videoTotalView=videoTotalView;}
	/**
	 * The raw count returned here is also the input to getVideoTotalView2 just below. That method
	 * returns counts under 10000 as plain digits, so 9999 gives "9999", and negative counts take
	 * the same branch. For larger counts it divides by 10000, which always terminates, so divide
	 * never throws. It then applies setScale(1, 1), where rounding mode 1 is ROUND_DOWN, which
	 * truncates. For example, 12345 becomes 1.2345 and then 1.2, giving "1.2万"; 19999 gives
	 * "1.9万", not "2.0万"; and exactly 10000 gives "1.0万".
	 */
	public int getVideoTotalView(){return videoTotalView;}
	//播放量达到一万时以万为单位，截断保留1位小数
	public String getVideoTotalView2(){  if(videoTotalView<10000){ return videoTotalView+""; } return new BigDecimal(videoTotalView).divide(new BigDecimal(10000)).setScale(1, 1).doubleValue()+"万";}

	public void setVideoTotalShare(int videoTotalShare){this.videoTotalShare=videoTotalShare;}
	public int getVideoTotalShare(){return videoTotalShare;}

	public void setVideoTotalComment(int videoTotalComment){this.videoTotalComment=videoTotalComment;}
	public int getVideoTotalComment(){return videoTotalComment;}

	public void setVideoReleaseTime(Date videoReleaseTime){this.videoReleaseTime=videoReleaseTime;}
	public Date getVideoReleaseTime(){return videoReleaseTime;}

	public void setVideoCreateTime(Date videoCreateTime){this.videoCreateTime=videoCreateTime;}
	public Date getVideoCreateTime(){return videoCreateTime;}

	public void setVideoCreateId(String videoCreateId){this.videoCreateId=videoCreateId;}
	public String getVideoCreateId(){return videoCreateId;}

	public void setVideoUpdateTime(Date videoUpdateTime){this.videoUpdateTime=videoUpdateTime;}
	public Date getVideoUpdateTime(){return videoUpdateTime;}
	public void setVideoUpdateId(String videoUpdateId){this.videoUpdateId=videoUpdateId;}
	public String getVideoUpdateId(){return videoUpdateId;}

	/**
	 * Returns "" rather than null until the setter stores something else, because the field is
	 * initialised to an empty string.
	 */
	public String getVideoAlbumName() {
		return videoAlbumName;
	}

	public void setVideoAlbumName(String videoAlbumName) {
		this.videoAlbumName = videoAlbumName;
	}
	public int getVideoLike(){return videoLike;}
	public void setVideoLike(int videoLike){this.videoLike=videoLike;}
	/**
	 * Every instance reports type 0, so a multi-type adapter maps all videos to whatever layout it
	 * registers for 0.
	 */
	@Override
	public int getItemType() {
		return 0;
	}
}
