package dranolor.room2

/** The room manager's other name; its members stand in [DoubleGameHandler]. */
typealias DranoLorManager = DoubleGameHandler
