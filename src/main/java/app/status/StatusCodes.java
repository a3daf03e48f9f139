package app.status;

/**
 * 状态码
 */
public interface StatusCodes {

    /**
     * 空闲的
     */
    Integer STATUS_IDLE = 0;

    /**
     * 加载中
     */
    Integer STATUS_LOADING = 1;

    /**
     * 成功
     */
    Integer STATUS_SUCCESS = 2;

    /**
     * 失败
     */
    Integer STATUS_FAILED = 4;

    /**
     * 取消
     */
    Integer STATUS_CANCELLED = 5;
}
