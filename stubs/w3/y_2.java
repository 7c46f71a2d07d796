// Stand-in for a Google Mobile Ads SDK type (an ad service); only its name is used.
package w3;

public interface y_2 {
}
