/*
 * Success-or-failure callback for an environment check that returns no data.
 */
package talravo.smsPack.callback;

/**
 * isEnvReady 的回调
 */
public interface IsEnvReadyCallback
{
    void onSuccess();

    void onFail(Exception e);
}
