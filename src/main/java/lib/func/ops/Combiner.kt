package lib.func.ops

/** Held in a visitor's transform field; no members are called on it. */
interface Combiner
