package app.function;

/**
 * Four-argument call that shares result type R with l9.c_2.
 */
public interface FourArgFunction<P1, P2, P3, P4, R> extends l9.c_2<R> {
  R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
