/*
 * Holds a user's mobile number, password, authorization, name, SMS code and device id as plain
 * strings, with Lombok generating accessors, equals, hashCode, a builder and both constructors.
 */
package cn.telsalin.jf.data.bean;

import app.http.JsonFieldName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UserBean implements Serializable {
    /**
     * Each JsonFieldName key here is exactly the field's own name.
     */
    @JsonFieldName("mobile")
    private String mobile;
    @JsonFieldName("password")
    private String password;
    @JsonFieldName("authorization")
    private String authorization;
    @JsonFieldName("name")
    private String name;
    @JsonFieldName("smsCode")
    private String smsCode;
    @JsonFieldName("deviceId")
    private String deviceId;
}
