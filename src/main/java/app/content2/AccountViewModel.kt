package app.content2

/** The account repository, which the code also names ContentViewModel (the fuller class). */
typealias AccountViewModel = AccountRepository
