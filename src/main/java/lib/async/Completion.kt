package lib.async

/** What a value emitter hands its result on to; no members are called on it. */
interface Completion
