/*
 * Holds one inbound web message as a serializable envelope: a DataBean payload with a generic list
 * plus optional text, share, media and location fields, and a CallbackBean with two callback
 * strings. Lombok @Data generates accessors, equals, hashCode and toString for all three classes.
 */
package cn.telsalin.jf.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WebReceiveBean<T> implements Serializable {
    private static final long serialVersionUID = -5024236146612129888L;
    /**
     * T types only the elements of data.list; every other payload field has a fixed type.
     */
    private DataBean<T> data;
    private CallbackBean callback;

    /**
     * Lombok's generated equals also calls canEqual on the other object, so equality requires both
     * sides to be WebReceiveBean instances.
     */
    public boolean canEqual(final Object other) {
        return other instanceof WebReceiveBean;
    }

    @Data
    public static class DataBean<T> implements Serializable {
        private static final long serialVersionUID = 7228070136027081612L;

        private List<T> list;
        private String text;                    // 普通文本
        private String phone;                   // 电话
        private String authorization;           // 认证信息
        /**
         * Boxed, so a missing value stays null, whereas primitive mediaType, multipleChoose and
         * the coordinates default to 0, false and 0.0.
         */
        private Boolean audioRemind;            // 是否有消息震动/提示
        private String cacheSize;                 // 缓存大小
        private int mediaType;                  // 媒体来源类型
        private boolean multipleChoose;         // 默认选择单张图片,true为选择多张
        private double longitude;               // 经度
        private double latitude;                // 纬度
        private String address;                 // 地址
        private String img;                     // 图片
        private String imgName;                 // 图片名称
        private String shareUrl;                // 分享链接地址
        private String shareTitle;              // 分享链接标题
        private String shareThumb;              // 分享缩略图
        private String shareDesc;               // 分享包含的文字内容
        private String sharePlat;               // 选择分享平台

        public boolean canEqual(final Object other) {
            return other instanceof DataBean;
        }
    }

    @Data
    public static class CallbackBean implements Serializable {
        private static final long serialVersionUID = 8710229970191663657L;
        private String callbackId;
        private String callbackFunction;

        /**
         * Applies the same two-sided instanceof check to callback equality.
         */
        public boolean canEqual(final Object other) {
            return other instanceof CallbackBean;
        }
    }
}
