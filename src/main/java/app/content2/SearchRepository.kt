package app.content2

/** The search screens' repository under the name the shelf view model casts it to: [RecommendTitleRepository], which runs the title search and keeps the recommendations. */
typealias SearchRepository = RecommendTitleRepository
