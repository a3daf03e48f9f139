/*
 * Wraps a response made of an integer status, a generic DataBean payload and a
 * WebReceiveBean.CallbackBean, with the payload's beans list holding elements of type T. Lombok
 * gives the outer class accessors, equals, hashCode, a builder and both constructors, while
 * DataBean gets only Data-generated members and chainable setters.
 */
package cn.telsalin.jf.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WebPassBean<T> implements Serializable {
    /**
     * A fixed serial version lets serialized instances be read back after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 8282165182196707832L;
    /**
     * 状态码
     */
    @Accessors(chain = true)
    public int status;
    /**
     * With chain set, the generated setter returns this, so setStatus(0).setData(d) works in one
     * expression.
     */
    @Accessors(chain = true)
    public DataBean<T> data;
    @Accessors(chain = true)
    public WebReceiveBean.CallbackBean callbackData;

    /**
     * data属性
     */
    @Data
    @Accessors(chain = true)
    public static class DataBean<T> implements Serializable {
        private static final long serialVersionUID = 915587392133581525L;
        /**
         * 播报内容是否成功
         */
        private Boolean success;
        /**
         * 授权码
         */
        private String authorization;
        /**
         * 缓存大小
         */
        private String cacheSize;
        /**
         * 语音播报内容
         */
        private String voiceContent;
        /**
         * 语音播报url地址
         */
        private String voicePath;
        /**
         * 当前音量
         */
        private Integer voiceVolume;
        /**
         * 语音交互模式
         */
        private Integer voiceType;
        /**
         * Like every DataBean field, msg is a reference type, so a value the response leaves out
         * stays null instead of defaulting to 0 or false.
         */
        private String msg;
        /**
         * 当前经度
         */
        private Double curLongitude;
        /**
         * 当前纬度
         */
        private Double curLatitude;
        /**
         * 解析转化的数据列表
         */
        private List<T> beans;
        /**
         * 设备id
         */
        private String deviceId;
        /**
         * 是否语音提醒
         */
        private Boolean audioRemind;
        /**
         * 共享状态
         */
        private Integer shareStatus;
    }
}
