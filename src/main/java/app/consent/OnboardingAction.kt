package app.consent

/** One action of the first page (open a document, start, keep back from leaving). */
typealias OnboardingAction = () -> Unit
