package com.cydanix.feature.echo.echo_api.bean

/**
 * Posted on the event bus when the echo flow moves on (the wait page is minimised, or a match
 * opened its chat): the echo pages still open close themselves.
 */
class EventMessage
