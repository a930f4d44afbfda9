package unnamed

data class RegistrationReward2(val pending: Conversation) : RegistrationReward {
    /**
     * The printed name omits the "2", unlike the class name.
     */
    override fun toString(): String {
        return "RegistrationReward(pending=$pending)"
    }
}
