package app.viewmodel

/** The comic list view model's field initializers under the name it uses: the cases of [ViewModelFieldGetter]. */
typealias ComicListFieldLambda = ViewModelFieldGetter
