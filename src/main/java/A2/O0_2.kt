package A2

/** A JSON element of the app's shrunk JSON library (the value that the JSON encoder writes out). */
interface O0_2
