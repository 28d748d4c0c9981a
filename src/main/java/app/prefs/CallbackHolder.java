/*
 * Groups generic callback interfaces with zero to five parameters, each with a single void invoke
 * method, so callers can pass lambdas without declaring their own interfaces.
 */
package app.prefs;

public class CallbackHolder {
    public interface Callback2<T1> {
        void invoke(T1 param1);
    }

    /**
     * Callback3 and Action3 share the same three-parameter signature but are distinct types, so an
     * instance of one cannot be passed where the other is expected.
     */
    public interface Callback3<T1, T2, T3> {
        void invoke(T1 param1, T2 param2, T3 param3);
    }

    public interface Action3<T1, T2, T3> {
        public void invoke(T1 param1, T2 param2, T3 param3);
    }

    public interface Action4<T1, T2, T3, T4> {
        public void invoke(T1 param1, T2 param2, T3 param3, T4 param4);
    }

    public interface Action5<T1, T2, T3, T4, T5> {
        public void invoke(T1 param1, T2 param2, T3 param3, T4 param4, T5 param5);
    }


    public interface ResultCallback<T1, T2> {
        public void invoke(T1 param1, T2 param2);
    }


    public interface Action0{
        public void invoke();
    }
}
