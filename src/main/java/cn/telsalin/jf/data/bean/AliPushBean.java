/*
 * Serializable push payload with a type, an audio flag and an audio URL; Lombok generates the
 * accessors.
 */
package cn.telsalin.jf.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class AliPushBean implements Serializable {

    private static final long serialVersionUID = -8288630655235725823L;
    private Integer type;

    private Boolean isAudio;

    /**
     * 音频地址
     */
    private String audioUrl;
}
