package dranolor

/** The room manager's other name; its members stand in [dranolor.room2.DoubleGameHandler]. */
typealias DranoLorManager = dranolor.room2.DoubleGameHandler
