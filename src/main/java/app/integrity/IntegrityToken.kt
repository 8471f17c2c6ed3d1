/*
 * Pairs a nonce with a token as a value: equality, hashing and the text form all use both strings.
 */
package app.integrity

class IntegrityToken(val nonce : String, val token: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntegrityToken) return false

        if (nonce != other.nonce) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nonce.hashCode()
        // The multiplier 31 makes field order matter in the combined hash.
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "IntegrityToken(nonce=$nonce, token=$token)"
    }
}
