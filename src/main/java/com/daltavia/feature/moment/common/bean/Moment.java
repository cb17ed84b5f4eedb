/*
 * Holds one moment post as deserialized by Gson, plus fields the client sets for list display,
 * paging and effects. Two transient fields carry request data that Gson does not read or write.
 * Helper methods derive a type label from the video field and test ownership against a member id.
 */
package com.daltavia.feature.moment.common.bean;

import com.google.gson.annotations.SerializedName;

import com.cydanix.feature.common.bean.bean.LocationBean;
import com.cydanix.feature.config.bean.MomentLikeEmojiBean;
import com.daltavia.core.common.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class Moment extends BaseBean {

   private static final long serialVersionUID = 1L;

   /**
    * Starts as an empty list, so a freshly built instance can be iterated without a null check.
    */
   public ArrayList<MomentImage> moment_images = new ArrayList<>();

   public List<MomentMember> members;

   public String sensorType;

   /**
    * transient keeps these out of Gson and Java serialization, so they must be set again after any
    * round trip.
    */
   public transient String batchRecomId; // 推荐uuid
   public transient int batchPage; // 请求页码

   public List<String> label_icons; // icon标签
   public String time_desc;

   /**
    * getValue returns the lowercase string passed to each constant; status below is a plain
    * String, so compare it with getValue().
    */
   public enum ReviewState {
      CHECKING("checking"), // 审核中
      AVALIABLE("avaliable"), // 通过
      HIDE("hide"); // 隐藏

      ReviewState(String status) {
         this.status = status;
      }

      private String status;

      public String getValue() {
         return status;
      }
   }

   public MomentMember member;

   public String type;

   /**
    * JSON key "id" fills this field.
    */
   @SerializedName(value = "id")
   public String moment_id;

   public String content;

   public String category;

   public String status;

   public boolean is_friend = false;

   public RecommendEntity recommend;

   public String recomId;

   public int content_category;

   public VideoAuth moment_video;

   public String share_url;

   /**
    * Boxed Long, so a missing value stays null and unboxing it throws.
    */
   public Long created_at_unix;

   public Long front_rear_unix_at;  //动态发布时间戳

   public String created_at;

   public Long last_hug_like_unix;  //最近一个点赞时间

   public int like_count;

   public int read_count;

   public int comment_count;

   public String new_location_label;

   public MomentState state_category;

   public String default_image;

   public MomentTheme subject;

   public boolean is_like;

   public String emoji_url;

   public LocationBean ip_location;

   public MomentComment comment;

   public boolean isFirstMoment; // 是否第一条动态

   public boolean isTopMoment; // 是否置顶动态

   public boolean isExpand; // 是否需要文字展示全部

   public String divideDateStr; // 列表分割日期

   public String exptRecomId; //实验位推荐id

   public boolean needPlayLikeSVGA = false;

   public int tab_id = 0;

   // 动态流实验标记
   public int mask = 0;

   public RecommendEntity share_moment_tag;

   public RecommendEntity moment_tag;

   /**
    * 是否后端标识最后一个并且展示“没有更多”
    */
   public boolean is_last_with_no_more = false;

   public int fromPageMomentWidth = 0;

   public int fromPageMomentHeight = 0;

   /**
    * 是否同城动态。默认为false；同城动态为true
    */
   public boolean same_city = false;

   public MomentLikeEmojiBean emojiData; // emoji特效资源

   /**
    * Picks one of two fixed labels solely by whether moment_video is null.
    */
   public String getMomentType(){
      if(moment_video == null){
         return "短视频";
      }
      return "图文";
   }

   public boolean isCurrMemberMoment(String currmemberId) {
      // False when member or member.id is null, and when currmemberId is null, since equals(null)
      // is false.
      return member != null && member.id != null && member.id.equals(currmemberId);
   }

   public String cupid_id;
   /**
    * 当前评论关联的用户
    */
   public String member_id_replied;

   /**
    * 是否需要覆盖上一条状态
    */
   public boolean should_cover_up;
}
