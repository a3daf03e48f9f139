/*
 * Integer step codes in order: init 0, verify 1, submit 2, done 3.
 */
package app.status;

/**
 * 步骤指标
 */
public interface StepCodes {

    /**
     * 初始化
     */
    Integer STEP_INIT = 0;
    /**
     * 校验
     */
    Integer STEP_VERIFY = 1;
    /**
     * 提交
     */
    Integer STEP_SUBMIT = 2;

    Integer STEP_DONE = 3;
}
