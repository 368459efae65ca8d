package unnamed

suspend fun y43.indexedSuspendLoop(writer: SlotWriter, emitter: Emitter) {
    val table = writer.table
    val slots = table.offsets
    var i = table.index
    // Int.MAX_VALUE ends the chain; walking starts at table.index.
    while (i != Int.MAX_VALUE) {
        // The index of the following slot is packed into bits 31..61 of the current entry.
        val next = (slots[i] shr 31 and 0x7fffffffL).toInt()
        emitter.index = i
        b(writer.table.values[i])
        i = next
    }
}
