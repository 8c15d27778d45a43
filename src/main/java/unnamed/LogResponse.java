package unnamed;

public final class LogResponse extends LogResponseBase {

    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LogResponseBase, so it equals other implementations that have the same wait.
        if (o instanceof LogResponseBase) {
            LogResponseBase that = (LogResponseBase) o;
            return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        long h = 1;
        h *= 1000003;
        // Folds the high 32 bits into the low 32, as Long.hashCode does. For example, a wait of 5
        // gives 1000003 ^ 5 = 1000006.
        h ^= (nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis;
        return (int) h;
    }

    @Override
    public String toString() {
        return "LogResponse{"
                + "nextRequestWaitMillis=" + nextRequestWaitMillis
                + "}";
    }

}
