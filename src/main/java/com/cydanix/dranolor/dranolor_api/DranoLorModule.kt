package com.cydanix.dranolor.dranolor_api

/**
 * The router consumers name the room module DranoLorModule; its members are the route handler's.
 */
typealias DranoLorModule = DranoLorRouteHandler
