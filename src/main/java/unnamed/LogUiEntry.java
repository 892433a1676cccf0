/*
 * An immutable value for one log row shown in the UI, holding six strings. equals compares all
 * six, hashCode chains them with factor 31, and toString lists each of them by name.
 */
package unnamed;

public final class LogUiEntry {
    public final String entryId;
    public final String level;
    public final String time;
    public final String location;
    public final String text;
    public final String jsonl;

    public LogUiEntry(String entryId, String level, String time, String location, String text, String jsonl) {
        // Fails fast with a NullPointerException on a null text. equals and hashCode also
        // dereference the other fields except text, so those must be non-null as well.
        text.getClass();
        this.entryId = entryId;
        this.level = level;
        this.time = time;
        this.location = location;
        this.text = text;
        this.jsonl = jsonl;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LogUiEntry)) {
            return false;
        }
        LogUiEntry logUiEntry = (LogUiEntry) object;
        // text is compared with ObjectUtils.areEqual; the other five are compared with equals.
        if (!this.entryId.equals(logUiEntry.entryId) || !this.level.equals(logUiEntry.level) || !this.time.equals(logUiEntry.time) || !this.location.equals(logUiEntry.location) || !ObjectUtils.areEqual(this.text, logUiEntry.text) || !this.jsonl.equals(logUiEntry.jsonl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int prime = 31;
        // Starts from entryId.hashCode() * 31, folds in level, time, location and text in that
        // order through Format.mixHash with factor 31, then adds jsonl's hash.
        int hash = Format.mixHash(this.text, Format.mixHash(this.location, Format.mixHash(this.time, Format.mixHash(this.level, this.entryId.hashCode() * prime, prime), prime), prime), prime);
        return hash + this.jsonl.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = CommonUtils.concatFive("LogUiEntry(id=", this.entryId, ", level=", this.level, ", time=");
        stringBuilder.append(this.time);
        stringBuilder.append(", location=");
        stringBuilder.append(this.location);
        stringBuilder.append(", text=");
        stringBuilder.append(this.text);
        stringBuilder.append(", jsonl=");
        stringBuilder.append(this.jsonl);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
