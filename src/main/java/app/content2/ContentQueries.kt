package app.content2

/** The comic list view model's search repository under the name it reads it by: [RecommendTitleRepository], which also runs the title search. */
typealias ContentQueries = RecommendTitleRepository
