package ids;

/** Something that holds a set of event codes (IdSetHolder); app.filter.IdSetFilter reads it. */
public interface SetProvider {
}
