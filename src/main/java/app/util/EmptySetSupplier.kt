/*
 * A private function object that supplies no set and returns null on every call.
 */
package app.util

private object EmptySetSupplier : () -> Set<Any>? {
    override fun invoke(): Set<Any>? {
        return null
    }
}
