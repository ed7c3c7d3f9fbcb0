package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentTransaction: hands on to a platform
 * FragmentTransaction, which loads the custom animations as animators.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction mTransaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mTransaction.replace(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        mTransaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        mTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public int commit() {
        return mTransaction.commit();
    }
}
