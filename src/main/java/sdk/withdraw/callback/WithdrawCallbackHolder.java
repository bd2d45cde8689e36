/*
 * One static slot for the app's withdraw listener; it stays null until assigned, so readers must
 * check for null.
 */
package sdk.withdraw.callback;

/**
 * Holds the app's listener for withdraw results.
 */
public class WithdrawCallbackHolder {

    public static Callback callback;

    public interface Callback {
        void onWithdrawSuccess(float money, float balance);

        void onWithdrawFailed(String msg);
    }
}
