/*
 * Pairs a numeric job kind with a callback, giving value equality over both fields and a readable
 * toString that names kinds 1 to 10.
 */
package app.purchase

// type is the 1-based kind of the job, named in toString
class TopInitialJob(@JvmField val type: Int, @JvmField val job: () -> Unit) {

    /**
     * Two jobs are equal only when both type and job match; job is compared using the function
     * object's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopInitialJob) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.job != other.job) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combined as 31 * type + the job's hash, which stays consistent with equals; for example,
        // type 3 contributes 93.
        val result = (this.type.hashCode() * 31) + this.job.hashCode()
        return result
    }

    override fun toString(): String {
        val typeName: String
        // Kinds outside 1 to 10 print as the text null, so type 11 gives "TopInitialJob(type=null,
        // job=...)".
        when (this.type) {
            1 -> {
                typeName = "INCOMPATIBLE_OS"
            }
            2 -> {
                typeName = "IN_APP_REVIEW"
            }
            3 -> {
                typeName = "RESERVATION_TOAST"
            }
            4 -> {
                typeName = "PREMIUM_TICKET_TOAST"
            }
            5 -> {
                typeName = "LOGIN_BONUS"
            }
            6 -> {
                typeName = "BOOKCASE_TUTORIAL"
            }
            7 -> {
                typeName = "PUSH_PERMISSION"
            }
            8 -> {
                typeName = "BOOKMARK"
            }
            9 -> {
                typeName = "MINI_GAME"
            }
            10 -> {
                typeName = "FOOTER_BOOKCASE_BADGE"
            }
            else -> {
                typeName = "null"
            }
        }
        return "TopInitialJob(type=" + typeName + ", job=" + this.job + ")"
    }
}
