package app.viewer3

// Other names under which the DAO files use the Room adapters and statements of this package.
typealias DaoStatement = RoomDeleteStatement
typealias DatabaseStatement = RoomDeleteStatement
typealias DatabaseAdapter = RoomInsertAdapter
typealias RoomUpsertAdapter = RoomInsertAdapter
typealias ViewerResponseAdapter = RoomInsertAdapter
typealias DatabaseCallback = InsertionAdapter
typealias FavoritePinAdapter = InsertionAdapter
typealias TicketStatusAdapter = TicketStatusUpsertAdapter
