package cn.play.egamemanager;

/**
 * Stand-in for the Egame game manager's init callback (stubs/, not shipped).
 */
public interface SDKInitCallback {
    void InitFailed(int errorCode);

    void InitSucceed();
}
