package api;

public class NetPlaceholder {
}
