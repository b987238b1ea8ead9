/*
 * Closed set of screen states for SnipViewModel's state subject. The singleton states override
 * equals, hashCode and toString with fixed results, so any two instances of one state compare
 * equal.
 */
package app.scanner

sealed interface SnipState {

    object ReviewAppState : SnipState {
        override fun equals(other: Any?): Boolean = this === other || other is ReviewAppState

        override fun hashCode(): Int = -900837311

        override fun toString(): String = "ReviewApp"
    }

    object EmptyState : SnipState {
        override fun equals(other: Any?): Boolean = this === other || other is EmptyState

        override fun hashCode(): Int = -190302747

        override fun toString(): String = "Empty"
    }

    /**
     * Carries a string, and data-class equality compares that string.
     */
    data class JsFunctionCallState(val data: String) : SnipState {
        override fun toString(): String = "JsFunctionCall(data=$data)"
    }

    object StartState : SnipState {
        override fun equals(other: Any?): Boolean = this === other || other is StartState

        override fun hashCode(): Int = -177179398

        override fun toString(): String = "Start"
    }
}
